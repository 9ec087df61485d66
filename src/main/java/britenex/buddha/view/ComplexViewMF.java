/*
 * Builds one marquee item view for each ComplexItemEntity. The complex_view layout is inflated,
 * and Picasso loads the avatar into it through CircleTransform, using a default drawable when the
 * image URL is null or empty. The name shows the entity's second title, and the time is formatted
 * by RelativeDateFormat.
 */
package britenex.buddha.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.utils.CircleTransform;
import britenex.buddha.utils.RelativeDateFormat;

import com.squareup.picasso.Picasso;

public class ComplexViewMF extends MarqueeFactory<RelativeLayout, ComplexItemEntity> {
    private LayoutInflater inflater;

    public ComplexViewMF(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
        mContent = mContext;
    }

    private Context mContent;

    @Override
    public RelativeLayout generateMarqueeItemView(ComplexItemEntity data) {
        // With a null parent the item is returned detached, and no layout params are taken from a
        // container.
        RelativeLayout complexView = (RelativeLayout) inflater.inflate(R.layout.complex_view, null);
        ImageView mImageView = (ImageView) complexView.findViewById(R.id.face_image);
        // A null or empty URL loads the bundled default avatar, so the image view always gets a
        // request.
        if (data.getImageUrl() != null && !"".equals(data.getImageUrl())){
            Picasso.with(mContext).load(data.getImageUrl()).transform(new CircleTransform()).into(mImageView);
        }else {
            Picasso.with(mContext).load(R.drawable.default_face_image).transform(new CircleTransform()).into(mImageView);
        }
        TextView user_name = (TextView) complexView.findViewById(R.id.user_name);
        user_name.setText(data.getSecondTitle());
        TextView time = (TextView) complexView.findViewById(R.id.time);
        time.setText(RelativeDateFormat.format(mContext, data.getTime()));
        return complexView;
    }


}
