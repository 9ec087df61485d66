/*
 * Shows one tribute as a card with a picture, name, description, a quantity stepper and a price,
 * and reports the chosen purchase to a listener. Only the four-argument constructor inflates the
 * layout and then fills and wires it, in that order, because bindData and bindListeners use the
 * views found by initViews. count is shared by the stepper buttons, the price text and the confirm
 * click, and stays between 1 and 3. Confirm either shows the given message for free tributes or
 * calls onRelease with the card type, count and total price.
 */
package britenex.buddha.fotang.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.exception.ExCatch;

public class ExcessCardView extends RelativeLayout implements View.OnClickListener {
    private ImageView image;
    private TextView des;
    private TextView name;
    private ImageView subtractButton;
    private TextView numbers;
    private ImageView addButton;
    private TextView money;
    private TextView confirmButton;


    private TributeBean tribute;

    /**
     * Passed back unchanged to the listener so it can tell cards apart.
     */
    private int cardType = 0;
    /**
     * Shown on confirm instead of releasing when the tribute has no price; an empty message lets
     * free tributes reach the listener.
     */
    private String toastMessage = "";

    private ReleaseClickLisenter clickListener;

    /**
     * Quantity picked on the card, from 1 up to 3; the number text starts at "1" to match.
     */
    private int count = 1;

    public ExcessCardView(Context context) {
        this(context, null);
    }


    public ExcessCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExcessCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The inflating constructor runs through this chain first. A card created through the
        // other constructors never calls initViews and so has no child views.
        super(context, attrs, defStyleAttr);
    }


    public ExcessCardView(Context context, int type, TributeBean tribute, String message) {
        this(context, null);
        this.tribute = tribute;
        this.cardType = type;
        this.toastMessage = message;


        initViews();
        bindData();
        bindListeners();
    }


    private void initViews() {
        try {
            LayoutInflater.from(getContext()).inflate(R.layout.item_excess_tribute, this, true);
            image = (ImageView) findViewById(R.id.pager_tribute_pic);
            des = (TextView) findViewById(R.id.pager_tribute_des);
            name = (TextView) findViewById(R.id.pager_tribute_name);
            subtractButton = (ImageView) findViewById(R.id.pager_tribute_subtract);
            numbers = (TextView) findViewById(R.id.pager_tribute_numbers);
            addButton = (ImageView) findViewById(R.id.pager_tribute_add);
            money = (TextView) findViewById(R.id.pager_tribute_money);
            confirmButton = (TextView) findViewById(R.id.pager_tribute_confirm_btn);

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void bindData() {
        try {
            // The picture is chosen by the tribute's id
            if(tribute.getId() == 28){
                image.setImageResource(R.drawable.excess_gold);
            }else if(tribute.getId() == 29){
                image.setImageResource(R.drawable.coloured_glaze);
            }else if(tribute.getId() == 30){
                image.setImageResource(R.drawable.agate);
            }else  if(tribute.getId() == 33){
                image.setImageResource(R.drawable.yellow_paper);
            }else  if(tribute.getId() == 34){
                image.setImageResource(R.drawable.money);
            }else if(tribute.getId() == 35){
                image.setImageResource(R.drawable.excess_gold);
            }else if(tribute.getId() == 36){
                image.setImageResource(R.drawable.excess_car);
            }else{
                image.setImageResource(R.drawable.excess_house);
            }

            // An empty text leaves whatever the layout already holds.
            if (!TextUtils.isEmpty(tribute.getDescription())) {
                des.setText(tribute.getDescription());
            }
            if (!TextUtils.isEmpty(tribute.getName())) {
                name.setText(tribute.getName());
            }
            numbers.setText("1");
            if (tribute.getPrice() > 0) {
                // The price is divided by 100 with integer division, so a price of 250 at count 1
                // shows 2 followed by the unit text, and the remainder is dropped.
                money.setText(count * tribute.getPrice() / 100 + getContext().getString(R.string.quan));
            } else {
                money.setText(getContext().getString(R.string.mianfei));
            }
            confirmButton.setEnabled(true);


        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        subtractButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    public void setPlayerBg(String playerBg) {
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.pager_tribute_add:
                    confirmButton.setEnabled(true);
                    // Stops at 3; further taps only re-enable confirm.
                    if (count < 3) {
                        count++;
                        numbers.setText(count + "");
                        if (tribute.getPrice() > 0) {
                            // For a price of 250 at count 3, this shows 750 / 100 = 7.
                            money.setText(count * tribute.getPrice() / 100 + getContext().getString(R.string.quan));
                        }
                    }
                    break;
                case R.id.pager_tribute_confirm_btn:
                    // A free tribute with a message only shows the toast; with an empty message,
                    // it goes to the listener like a priced one.
                    if (tribute.getPrice() <= 0 && !TextUtils.isEmpty(toastMessage)) {
                        Toast.makeText(getContext(), toastMessage, Toast.LENGTH_SHORT).show();
                    } else if (clickListener != null) {
                        // payMoney is the undivided total: count 3 at price 250 passes 750, not
                        // the 7 shown on the card. The address is always empty here.
                        clickListener.onRelease(cardType, count, count * tribute.getPrice(), "");
                    }


                    break;
                case R.id.pager_tribute_subtract:
                    // This check keeps count at 1 or more, so it is still positive after the
                    // decrement.
                    if (count > 1) {
                        count--;
                        numbers.setText(count + "");
                        if (count > 0) {

                            if (tribute.getPrice() > 0) {
                                money.setText(count * tribute.getPrice() / 100 + ExcessCardView.this.getContext().getString(R.string.quan));
                            }

                            confirmButton.setEnabled(true);
                        } else {
                            confirmButton.setEnabled(false);
                        }

                    }

                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    public ReleaseClickLisenter getClickListener() {
        return clickListener;
    }

    public void setClickLisenter(ReleaseClickLisenter clickLisenter) {
        this.clickListener = clickLisenter;
    }

    public interface ReleaseClickLisenter {
        void onRelease(int type, int count, int payMoney, String address);
    }

}
