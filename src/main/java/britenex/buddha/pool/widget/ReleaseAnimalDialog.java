/*
 * Builds the release dialog from the animal at position in the given list, showing its image, text
 * and price. The user steps a count between 1 and 99 and may edit the merit owner's name.
 * setMeritOwner may come before or after onCreate: onCreate shows whatever owner is stored, and a
 * later owner only fills an empty field. Confirm closes the dialog first and then calls
 * onLoadingStart and onRelease; this dialog never calls onLoadingFinish.
 */
package britenex.buddha.pool.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.AnimalBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.List;

/**
 * Asks how many of the chosen animal to release and in whose name (the merit owner, filled in
 * from the user's saved merit owner). Releasing reports the animal's position, the count, the
 * merit it brings and the merit owner's name; the caller sends the request. A free animal cannot
 * be released while the pool's can-post message is set; the message is shown instead.
 */
public class ReleaseAnimalDialog extends Dialog implements View.OnClickListener {

    /**
     * Upper bound of the count; onClick keeps the lower bound of 1.
     */
    private static final int MAX_COUNT = 99;

    private final List<AnimalBean> animals;
    /**
     * Index of the chosen animal in animals, also handed back in onRelease.
     */
    private final int position;
    /**
     * Null or empty leaves free animals releasable.
     */
    private final String canPostMessage;
    private MeritOwnerBean meritOwner;
    private ReleaseCallback releaseCallback;
    private int count = 1;

    private TextView countText;
    private EditText ownerEdit;

    public ReleaseAnimalDialog(Context context, List<AnimalBean> animals, MeritOwnerBean meritOwner, int position, String canPostMessage) {
        super(context);
        this.animals = animals;
        this.meritOwner = meritOwner;
        this.position = position;
        this.canPostMessage = canPostMessage;
    }

    public void setReleaseCallback(ReleaseCallback releaseCallback) {
        this.releaseCallback = releaseCallback;
    }

    /**
     * Fills in the merit owner once it has been loaded, unless the user typed a name already.
     */
    public void setMeritOwner(MeritOwnerBean meritOwner) {
        this.meritOwner = meritOwner;
        // Before onCreate ownerEdit is null, so the owner is only stored and onCreate shows it.
        if (ownerEdit != null && meritOwner != null && TextUtils.isEmpty(ownerEdit.getText())) {
            ownerEdit.setText(meritOwner.getMeritOwnerName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_release_animal);
        AnimalBean animal = animals.get(position);
        ImageLoadingManage.loadUrlImage(animal.ImgUrl, (ImageView) findViewById(R.id.release_animal_image));
        ((TextView) findViewById(R.id.release_animal_name)).setText(animal.Name);
        ((TextView) findViewById(R.id.release_animal_contents)).setText(animal.Contents);
        TextView price = (TextView) findViewById(R.id.release_animal_price);
        // Price is divided by 100 in integer math, so 250 shows as 2 and 99 as 0; a price of 0 or
        // below shows the free text with the merit only.
        if (animal.Price <= 0) {
            price.setText(getContext().getString(R.string.release_price_free, animal.MeritValue));
        } else {
            price.setText(getContext().getString(R.string.release_price, animal.Price / 100, animal.MeritValue));
        }
        countText = (TextView) findViewById(R.id.release_animal_count);
        ownerEdit = (EditText) findViewById(R.id.release_animal_owner);
        if (meritOwner != null) {
            ownerEdit.setText(meritOwner.getMeritOwnerName());
        }
        TextView tip = (TextView) findViewById(R.id.release_animal_tip);
        // Only a free animal is blocked, and a paid one ignores the message; confirm is disabled,
        // so onClick never receives it.
        if (animal.Price <= 0 && !TextUtils.isEmpty(canPostMessage)) {
            tip.setText(canPostMessage);
            tip.setVisibility(View.VISIBLE);
            findViewById(R.id.release_animal_confirm).setEnabled(false);
        }
        // Shows the starting count of 1.
        showCount();
        findViewById(R.id.release_animal_minus).setOnClickListener(this);
        findViewById(R.id.release_animal_plus).setOnClickListener(this);
        findViewById(R.id.release_animal_cancel).setOnClickListener(this);
        findViewById(R.id.release_animal_confirm).setOnClickListener(this);
    }

    private void showCount() {
        countText.setText(String.valueOf(count));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.release_animal_minus) {
            if (count > 1) {
                count--;
                showCount();
            }
        } else if (id == R.id.release_animal_plus) {
            if (count < MAX_COUNT) {
                count++;
                showCount();
            }
        } else if (id == R.id.release_animal_cancel) {
            dismiss();
        } else if (id == R.id.release_animal_confirm) {
            // The dialog is already closed when the caller starts its request.
            dismiss();
            if (releaseCallback != null) {
                releaseCallback.onLoadingStart();
                // Example: a count of 3 of an animal with MeritValue 5 reports 15. The name is
                // trimmed, so blank input reports an empty string.
                releaseCallback.onRelease(position, count, count * animals.get(position).MeritValue,
                        ownerEdit.getText().toString().trim());
            }
        }
    }

    public interface ReleaseCallback {
        /**
         * @param positiveCount the merit the release brings
         */
        void onRelease(int position, int count, int positiveCount, String meritOwner);

        void onLoadingStart();

        void onLoadingFinish();
    }
}
