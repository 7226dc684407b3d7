/*
 * Supplies a ViewPager with one full-size ImageView per AdvInfo, loaded with Picasso from the web
 * service's image base URL. Each page view is also the key object the pager keeps, so
 * instantiateItem, isViewFromObject and destroyItem all work on that same ImageView. Tapping a
 * page copies the advert's user fields into a UserInfo and opens CategoryItemDetails with it under
 * the extra "UserDetails".
 */
package app.sk.directory.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.sk.directory.CategoryItemDetails;
import app.sk.directory.Entities.AdvInfo;
import app.sk.directory.Entities.UserInfo;
import app.sk.directory.R;
import app.sk.directory.Utils.Webservice;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

	ArrayList<AdvInfo> moAdvInfo;
	Context moContext;

	public ImagePagerAdapter(Context foContext, ArrayList<AdvInfo> advInfo) {
		moAdvInfo = advInfo;
		moContext = foContext;
	}

	/**
	 * Removes the ImageView that instantiateItem returned as this page's key.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((ImageView) object);
	}


	@Override
	public int getCount() {
		return moAdvInfo.size();
	}


	/**
	 * Create the page for the given position
	 */
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final Context context = moContext;

		final ImageView imageView = new ImageView(context);
		// The same medium padding from resources goes on all four sides of the image.
		int padding = context.getResources().getDimensionPixelSize(
				R.dimen.padding_medium);
		imageView.setPadding(padding, padding, padding, padding);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		// Spaces in the whole URL become %20, so a file named "a b.jpg" is requested as
		// "a%20b.jpg".
		Picasso.with(context).load((Webservice.IMG_URL + moAdvInfo.get(position).getAdvImage()).replace(" ", "%20")).into(imageView);

		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Builds the detail record from the advert at the captured page position.
				UserInfo loUserInfo = new UserInfo();

				try {
					loUserInfo.setUserId(moAdvInfo.get(position).getUserId());
					loUserInfo.setUserName(moAdvInfo.get(position).getUserName());
					loUserInfo.setAddress(moAdvInfo.get(position).getAddress());
					loUserInfo.setMobileNo(moAdvInfo.get(position).getMobileNo());
					loUserInfo.setUserImage(moAdvInfo.get(position).getUserImage());
					loUserInfo.setAdvImage(moAdvInfo.get(position).getAdvImage());
					loUserInfo.setCityId(moAdvInfo.get(position).getCityId());
					loUserInfo.setCategoried(moAdvInfo.get(position).getCategoried());
					loUserInfo.setUserDetailImage(moAdvInfo.get(position).getUserDetailImage());
					loUserInfo.setUserCatImage(moAdvInfo.get(position).getUserCatImage());

				} catch (Exception e) {
					// A failure here is only logged; the details screen still opens with whatever
					// fields were copied before it.
					e.printStackTrace();
				}
				Intent intent = new Intent(moContext, CategoryItemDetails.class);
				intent.putExtra("UserDetails", loUserInfo);
				moContext.startActivity(intent);

			}
		});

		((ViewPager) container).addView(imageView, 0);

		return imageView;
	}


	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because the key returned by instantiateItem is the page view
		// itself.
		return view == ((ImageView) object);
	}

}
