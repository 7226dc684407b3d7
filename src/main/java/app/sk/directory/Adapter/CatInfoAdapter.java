/*
 * Binds a list of CategoryInfo into RecyclerView rows, each showing a category name in a font
 * loaded from assets and an image fetched with Picasso from the web service's image base URL.
 * Tapping the row or its image passes the category's id to the owning CategoryListAvtivity through
 * startActivityForUserList. The layout manager calls onCreateViewHolder to inflate rows, then
 * onBindViewHolder for each position below getItemCount.
 */
package app.sk.directory.Adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sk.directory.CategoryListAvtivity;
import app.sk.directory.Entities.CategoryInfo;
import app.sk.directory.R;
import app.sk.directory.Utils.Webservice;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CatInfoAdapter extends RecyclerView.Adapter<CatInfoAdapter.ViewHolder> {
	/**
	 * Static, so every instance of this adapter reads the list given to the most recently
	 * constructed one.
	 */
	private static ArrayList<CategoryInfo> loCategoryInfo;
	CategoryListAvtivity moContext;

	/**
	 * View holder for a single category item
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Set on each bind to the category the row now shows, so it follows the holder as rows are
		 * recycled.
		 */
		public CategoryInfo loCategoryInfo;
		LinearLayout loMainLayout;
		ImageView loImgCat;
		TextView loCatTital;

		public ViewHolder(View itemLayoutView) {
			super(itemLayoutView);

			loMainLayout = (LinearLayout) itemLayoutView.findViewById(R.id.MainLayout);
			loImgCat = (ImageView) itemLayoutView.findViewById(R.id.ImgCat);
			loCatTital = (TextView) itemLayoutView.findViewById(R.id.CatTital);
		}
	}

	/**
	 * Constructor of the class
	 */
	public CatInfoAdapter(CategoryListAvtivity foContext, ArrayList<CategoryInfo> foCategoryInfos) {
		moContext = foContext;
		loCategoryInfo = foCategoryInfos;
	}

	/**
	 * create new views (invoked by the layout manager)
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Inflated without a parent; RecyclerView adds the returned holder's view to itself when
		// it lays out the row.
		View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_cat_list, null);
		// create ViewHolder
		ViewHolder viewHolder = new ViewHolder(itemLayoutView);
		return viewHolder;
	}

	/**
	 * This method internally used by the layout manager to display contents at specified position
	 */
	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int foPosition) {

		// This local shadows the static list of the same name, so the list has to be reached
		// through the class name.
		final CategoryInfo loCategoryInfo = CatInfoAdapter.loCategoryInfo.get(foPosition);

		Typeface custom_font = Typeface.createFromAsset(moContext.getAssets(), "font/Shruti.ttf");
		viewHolder.loCatTital.setTypeface(custom_font);
		viewHolder.loCatTital.setText(loCategoryInfo.getCategoriesName());
		viewHolder.loMainLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View foView) {
				moContext.startActivityForUserList(loCategoryInfo.getCatId());
			}
		});

		// The image gets the same action as the row because a clickable image takes the tap before
		// the row layout can.
		viewHolder.loImgCat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View foView) {
				moContext.startActivityForUserList(loCategoryInfo.getCatId());
			}
		});

		// The whole URL has its spaces turned into %20, so a stored file name "my cat.png" is
		// requested as "my%20cat.png".
		Picasso.with(moContext).load((Webservice.IMG_URL + loCategoryInfo.getCatImage()).replace(" ", "%20")).into(viewHolder.loImgCat);

		viewHolder.loCategoryInfo = loCategoryInfo;

	}

	/**
	 * return the total number of items available
	 */
	@Override
	public int getItemCount() {
		return loCategoryInfo.size();
	}
}
