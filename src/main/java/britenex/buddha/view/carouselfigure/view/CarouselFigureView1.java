package britenex.buddha.view.carouselfigure.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The banner carousel of the memorial hall pages (the same carousel under its own layout tag).
 */
public class CarouselFigureView1 extends CarouselFigureView {

    public CarouselFigureView1(Context context) {
        super(context);
    }

    public CarouselFigureView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
