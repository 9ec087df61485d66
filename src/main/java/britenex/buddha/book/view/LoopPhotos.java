package britenex.buddha.book.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.entity.BookBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a short list of books (the reader's translations), one card a page with the title
 * and the text; after the last card it begins again with the first. A tap on a card is reported to
 * the OnClickLitener. The pager is as high as its tallest card.
 */
public class LoopPhotos extends ViewPager {

    /**
     * Told which card was tapped. onClickLitener gets the card and its index; onClick gets the
     * book's file address, its type, its index and the number of cards.
     */
    public interface OnClickLitener {
        default void onClickLitener(View view, int index) {
        }

        default void onClick(String path, String type, int position, int count) {
        }
    }

    private final List<BookBean> books = new ArrayList<>();
    private OnClickLitener onClickLitener;
    private final CardAdapter adapter = new CardAdapter();

    public LoopPhotos(Context context) {
        this(context, null);
    }

    public LoopPhotos(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // from the extra card at the end, go back to the first one
                if (state == SCROLL_STATE_IDLE && books.size() > 1 && getCurrentItem() == books.size()) {
                    setCurrentItem(0, false);
                }
            }
        });
    }

    public void setBookData(List<BookBean> bookData) {
        books.clear();
        if (bookData != null) {
            books.addAll(bookData);
        }
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        requestLayout();
    }

    public void setOnClickLitener(OnClickLitener onClickLitener) {
        this.onClickLitener = onClickLitener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the first pass adds the cards, the second takes the tallest one's height
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * One card per book, and one more copy of the first after the last so that paging on goes
     * round.
     */
    class CardAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return books.size() > 1 ? books.size() + 1 : books.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % books.size();
            final BookBean book = books.get(index);
            TextView card = new TextView(getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            card.setPadding(padding, padding, padding, padding);
            card.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            card.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            String body = book.getDescription();
            card.setText(body == null || body.length() == 0 ? book.getTitle() : book.getTitle() + "\n" + body);
            card.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickLitener != null) {
                        onClickLitener.onClickLitener(v, index);
                        onClickLitener.onClick(book.getUrl(), String.valueOf(book.getScriptureBookType()), index, books.size());
                    }
                }
            });
            container.addView(card);
            return card;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
