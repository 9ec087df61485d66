/*
 * Feeds an endlessly scrolling gallery of local drawables. Each position wraps onto the image
 * array by modulo, and tapping an image opens the web page at the same index in a viewing
 * activity.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;

public class ImageAdapter extends BaseAdapter{

	Context context;
	/**
	 * Used unless the constructor receives a non-empty array.
	 */
	private int[] images = {R.drawable.seat_single,R.drawable.chan,R.drawable.cope_card}; //本地图片
	String[] urls = new String[]{"https://m.portal.example/sitintro.html","http://m.portal.example/h5/news.html?t=2&id=54442","http://m.portal.example/h5/news.html?t=2&id=54435"};
	String[] labels = new String[0];
	public ImageAdapter(Context context,int[] image)
	{
		this.context = context;
		if (image!=null&&image.length>0){
			this.images = image;
		}
		labels = this.context.getResources().getStringArray(R.array.image_adapter);
	}

	private HolderView holder;
	@Override
	public int getCount() {
		//返回一个最大的值（无数）
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try{
		holder = new HolderView();
		if(convertView == null){
			convertView = View.inflate(context, R.layout.image_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.imgView);
			convertView.setTag(holder);
		}else{
			holder = (HolderView) convertView.getTag();
		}
		//设置资源图片id	
		final int localPos = position % images.length;
		holder.image.setImageResource(images[localPos]);
		
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Opens the URL with ACTION_VIEW; a failure to start an activity is passed to
					// ExCatch instead of crashing.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urls[localPos]));
					context.startActivity(intent);
				}catch (Exception e){
					ExCatch.handleException(e);
				}
			}
		});
		}catch(Exception ex){
			ExCatch.handleException(ex);
		}
		return convertView;
		
	}
	class HolderView{
		ImageView image;
	}
}
