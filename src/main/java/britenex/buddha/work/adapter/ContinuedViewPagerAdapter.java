/*
 * Drives a tabbed pager from one list of Continued entries, and the list size is the page count.
 * Each tab is a TextView showing the date above a finished/total count. Each page is a
 * ContinuedFragment built from the entry at the same index. Tab width comes from the measured
 * label text, so longer labels get wider tabs.
 */
package britenex.buddha.work.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.Continued;
import britenex.buddha.work.fragment.ContinuedFragment;

import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class ContinuedViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Tabs and pages both index into this list, and the adapter holds the caller's reference, so
     * changes to it show up on the next getCount.
     */
    private final List<Continued> continuedList;
    private final Context context;

    public ContinuedViewPagerAdapter(Context context,
                                     List<Continued> continuedList,
                                     FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context=context;
        this.continuedList = continuedList;
    }

    @Override
    public int getCount() {
        return continuedList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled convertView is reused as it is; the inflated layout's root must be a TextView
        // for the cast below to succeed.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.tab_continued_top,container,false);
        }
        Continued continued = continuedList.get(position);
        TextView textView= (TextView) convertView;
        textView.setText(continued.getDate()+"\n"+
                "("+continued.getFinishItemTotal()+"/"+continued.getItemTotal()+")");
        // Width is 1.3 times the measured text plus 8dp, e.g. 100 px of text on a density-2 screen
        // gives 130 + 16 = 146 px.
        textView.setWidth((int) (1.3f*measureTextWidth(textView))+dpToPx(context,8));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return ContinuedFragment.newInstance(continuedList.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page reports unchanged, so notifyDataSetChanged does not recreate existing
        // fragments.
        return PagerAdapter.POSITION_UNCHANGED;
    }

    /**
     * 测量文本宽度
     * @param textView 文本
     * @return 文本宽度
     */
    private int measureTextWidth(TextView textView){
        int textWidth=0;
        if (textView!=null){
            Rect bounds = new Rect(); //存放测量出的文字的位置
            String text = textView.getText().toString();
            textView.getPaint().getTextBounds(text,0,text.length(),bounds); //获得绘制文本的边界矩形
            // left plus width equals bounds.right, so any offset before the first glyph is counted
            // too.
            textWidth=bounds.left+bounds.width(); //获取字符宽度
        }
        return textWidth;
    }


    public int dpToPx(Context context,int value){
        // applyDimension multiplies dp by the display density and the int cast truncates, e.g. 8dp
        // at density 1.5 gives 12 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value,
                context.getResources().getDisplayMetrics());
    }
}
