/*
 * Binds a list of UserInfo into RecyclerView rows showing the user's name, mobile number and
 * address in a font loaded from assets, plus a user image loaded with Picasso. Tapping the image
 * or the row opens CategoryItemDetails for that user, passing the UserInfo under the extra
 * "UserDetails", the same key ImagePagerAdapter uses. The layout manager inflates rows in
 * onCreateViewHolder, then fills each position below getItemCount in onBindViewHolder.
 */
package app.sk.directory.Adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sk.directory.CategoryItemDetails;
import app.sk.directory.CategoryItemListActivity;
import app.sk.directory.Entities.UserInfo;
import app.sk.directory.R;
import app.sk.directory.Utils.Webservice;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class UserInfoAdapter extends RecyclerView.Adapter<UserInfoAdapter.ViewHolder> {
	/**
	 * Static, so every instance of this adapter reads the list passed to the latest constructor.
	 */
	private static ArrayList<UserInfo> loUserInfo;
	CategoryItemListActivity moContext;

	/**
	 * View holder for a single user item
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Updated on each bind to the user the recycled row now displays.
		 */
		public UserInfo loUserInfo;
		LinearLayout loMainLayout;
		ImageView ImgUserImage;
		TextView FullName, MobileNo, Address;

		public ViewHolder(View itemLayoutView) {
			super(itemLayoutView);

			loMainLayout = (LinearLayout) itemLayoutView.findViewById(R.id.User);
			ImgUserImage = (ImageView) itemLayoutView.findViewById(R.id.ImgUserImage);
			FullName = (TextView) itemLayoutView.findViewById(R.id.FullName);
			MobileNo = (TextView) itemLayoutView.findViewById(R.id.MobileNo);
			// The address text comes from the view with id Address2.
			Address = (TextView) itemLayoutView.findViewById(R.id.Address2);
		}
	}

	/**
	 * Constructor of the class
	 */
	public UserInfoAdapter(CategoryItemListActivity categoryItemListActivity, ArrayList<UserInfo> foUserInfo) {
		moContext = categoryItemListActivity;
		loUserInfo = foUserInfo;
	}

	/**
	 * create new views (invoked by the layout manager)
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Inflated without a parent; RecyclerView attaches the row view when it lays out the list.
		View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_user_details, null);
		// create ViewHolder
		ViewHolder viewHolder = new ViewHolder(itemLayoutView);
		return viewHolder;
	}

	/**
	 * This method internally used by the layout manager to display contents at specified position
	 */
	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int foPosition) {

		// This local shadows the static list of the same name, so the list is read through the
		// class name.
		final UserInfo loUserInfo = UserInfoAdapter.loUserInfo.get(foPosition);

		// One font is loaded per bind and applied to all three text views.
		Typeface custom_font = Typeface.createFromAsset(moContext.getAssets(), "font/Shruti.ttf");
		viewHolder.FullName.setTypeface(custom_font);
		viewHolder.MobileNo.setTypeface(custom_font);
		viewHolder.Address.setTypeface(custom_font);

		// The image needs its own listener because a clickable image takes the tap before the row
		// layout can.
		viewHolder.ImgUserImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View foView) {
				Intent loIntent = new Intent(moContext, CategoryItemDetails.class);
				loIntent.putExtra("UserDetails", loUserInfo);
				moContext.startActivity(loIntent);
			}
		});

		viewHolder.loMainLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View foView) {
				Intent loIntent = new Intent(moContext, CategoryItemDetails.class);
				loIntent.putExtra("UserDetails", loUserInfo);
				moContext.startActivity(loIntent);
			}
		});

		viewHolder.FullName.setText(loUserInfo.getUserName());
		viewHolder.MobileNo.setText(loUserInfo.getMobileNo());
		viewHolder.Address.setText(loUserInfo.getAddress());

		// Spaces in the whole URL are turned into %20, so "john doe.png" is fetched as
		// "john%20doe.png".
		Picasso.with(moContext).load((Webservice.IMG_URL + loUserInfo.getUserImage()).replace(" ", "%20")).into(viewHolder.ImgUserImage);

		viewHolder.loUserInfo = loUserInfo;

	}

	/**
	 * return the total number of items available
	 */
	@Override
	public int getItemCount() {
		// Counts the static list, so it reflects the list from the latest constructed adapter.
		return loUserInfo.size();
	}
}
