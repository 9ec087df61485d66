/*
 * Builds a card, inflated from item_release_animl_pager, that shows one AnimalBean's picture,
 * description, name and price. The user picks a quantity from 1 to 3 and enters a donor name of up
 * to 16 characters. The four-argument constructor stores its arguments and then runs initViews,
 * bindData and bindClicks in that order, since the last two use the child views the first one
 * finds. Add and subtract clicks change count and refresh the price text. Confirm checks its
 * conditions and then hands the type, count, total price and name to the listener set through
 * setClickLisenter.
 */
package britenex.buddha.pool.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.AnimalBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.view.EditTextWithDel;

/**
 * 投放仪式自定义view
 */

public class ReleaseCardView extends RelativeLayout implements
        View.OnClickListener {

    private ImageView animalPic;

    private TextView animalDes;

    private TextView animalName;

    private ImageView subtractButton;

    private TextView countText;

    private ImageView addButton;

    private TextView priceText;

    private TextView confirmButton;

    /**
     * Donor name field, limited to 16 characters by initViews.
     */
    private EditTextWithDel donaterInput;

    /**
     * Set only by the four-argument constructor and read by bindData and every click branch.
     */
    private AnimalBean animal;
    /**
     * Message shown on confirm when Price is not positive and this text is non-empty; in that case
     * confirm stops after the toast.
     */
    private String tipText = "";

    /**
     * Passed unchanged to onConfirm.
     */
    private int releaseType = 0;

    /**
     * Chosen quantity, kept between 1 and 3 by onClick; it starts at 1, which matches the "1" that
     * bindData writes into countText.
     */
    private int count = 1;

    private ReleaseClickLisenter clickListener;

    public ReleaseCardView(Context context) {
        this(context, null);
    }

    /**
     * Only this constructor inflates the layout, binds data and sets the click listeners; the
     * other constructors leave the child view fields null.
     */
    public ReleaseCardView(Context context, int releaseType, AnimalBean animal, String tipText) {
        this(context);
        this.animal = animal;
        this.releaseType = releaseType;
        this.tipText = tipText;
        initViews();
        bindData();
        bindClicks();
    }


    public ReleaseCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, null, 0);
    }

    public ReleaseCardView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        try {
            LayoutInflater.from(getContext()).inflate(
                    R.layout.item_release_animl_pager, this, true);
            animalPic = findViewById(R.id.pager_animal_pic);
            animalDes = findViewById(R.id.pager_animal_des);
            animalName = findViewById(R.id.pager_animal_name);
            subtractButton = findViewById(R.id.pager_animal_subtract);
            countText = findViewById(R.id.pager_animal_numbers);
            addButton = findViewById(R.id.pager_animal_add);
            priceText = findViewById(R.id.pager_animal_money);
            confirmButton = findViewById(R.id.pager_animal_confirm_btn);
            donaterInput = findViewById(R.id.pager_owner_et);
            // Caps the donor name at 16 characters.
            InputFilter inputFilter = new InputFilter.LengthFilter(16);
            donaterInput.setFilters(new InputFilter[] { inputFilter });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void bindData() {
        try {
            ImageLoadingManage.loadUrlImage(animal.ImgUrl, animalPic);
            if (!TextUtils.isEmpty(animal.Contents)) {
                animalDes.setText(animal.Contents);
            }

            if (!TextUtils.isEmpty(animal.Name)) {
                animalName.setText(animal.Name);
            }

            countText.setText("1");

            // The displayed price is count * Price / 100 in integer division, followed by the quan
            // string; e.g. Price 250 and count 1 shows 2 because the remainder is dropped. A Price
            // of 0 or below shows the mianfei string instead.
            if (animal.Price > 0) {
                priceText.setText(count * animal.Price / 100
                        + getContext().getString(R.string.quan));
            } else {
                priceText.setText(getContext().getString(R.string.mianfei));
            }

            confirmButton.setEnabled(true);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void bindClicks() {
        confirmButton.setOnClickListener(this);
        subtractButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    /**
     * Fills the donor field and moves the cursor after its last character; a null or empty name
     * clears the field.
     */
    public void setDonaterName(String nickName) {
        if (!TextUtils.isEmpty(nickName)) {
            donaterInput.setText(nickName);
            donaterInput.setSelection(nickName.length());
        } else
            donaterInput.setText("");
    }

    public EditText getDonaterInput() {
        return donaterInput;
    }


    public void setPlayerBg(String url) {
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.pager_animal_add:
                    confirmButton.setEnabled(true);
                    if (count < 3) {// 最多只能投放三个
                        count++;
                        countText.setText(count+"");
                        
                        // For a Price of 0 or below the text stays as the mianfei string set by
                        // bindData.
                        if (animal.Price > 0) {
                            priceText.setText(count * animal.Price / 100
                                    + getContext().getString(R.string.quan));
                        }
                    } else {
                        Toast.makeText(getContext(),
                                getContext().getString(R.string.release_toomuch),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.pager_animal_confirm_btn:
                    // Confirm goes ahead when Price is positive, or when it is not positive and
                    // tipText is empty; otherwise it only shows tipText.
                    if (animal.Price > 0 || TextUtils.isEmpty(tipText)) {
                        String donaterName = donaterInput.getText().toString();
                        // An empty donor name stops here with a toast, and the listener is not
                        // called.
                        if (TextUtils.isEmpty(donaterName)) {
                            Toast.makeText(getContext(),
                                    getContext().getString(R.string.donater_name_not_null),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (clickListener != null) {
                            // The price argument is count * Price without the division by 100 used
                            // for display; e.g. count 2 and Price 250 passes 500.
                            clickListener.onConfirm(releaseType, count, count * animal.Price, donaterName);
                        }
                    } else {
                        Toast.makeText(getContext(),tipText, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.pager_animal_subtract:
                    // At count 1 subtract does nothing, so count never drops below 1.
                    if (count > 1) {
                        count--;
                        countText.setText(count+"");
                        if (count > 0) {
                            if (animal.Price > 0) {
                                priceText.setText(count * animal.Price / 100
                                        + getContext().getString(R.string.quan));
                            }
                            confirmButton.setEnabled(true);
                        } else {
                            confirmButton.setEnabled(false);
                        }
                    } 
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            // Exceptions from any branch, e.g. a null animal, go to ExCatch.handle instead of
            // propagating.
            ExCatch.handle(e);
        }
    }

    /**
     * Receives a confirmed release: the constructor's type, the count, the undivided total price
     * and a non-empty donor name.
     */
    public interface ReleaseClickLisenter {
        void onConfirm(int releaseType, int count, int price, String donaterName);
    }

    public ReleaseClickLisenter getClickListener() {
        return clickListener;
    }

    /**
     * While no listener is set, confirm still checks the name but calls nothing.
     */
    public void setClickLisenter(ReleaseClickLisenter clickListener) {
        this.clickListener = clickListener;
    }

}
