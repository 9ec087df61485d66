package britenex.buddha.card.adapter;

import android.content.Context;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.LiFoCard;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * Prayer cards: the writer's name, the card text and its date. On the user's own cards
 * (cardType 1) a menu button reports the card through OnclickListener (share or delete).
 */
public class CardAdapter extends SuperBaseAdapter<LiFoCard> {

    private final int cardType;
    private OnclickListener onclickListener;

    /**
     * @param cardType 0 public cards, 1 the user's own cards
     */
    public CardAdapter(Context context, List<LiFoCard> cards, int cardType) {
        super(context, cards);
        this.cardType = cardType;
    }

    public void setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    @Override
    protected int getItemViewLayoutId(int position, LiFoCard item) {
        return R.layout.item_lifo_card;
    }

    @Override
    protected void convert(BaseViewHolder holder, final LiFoCard card, int position) {
        holder.setText(R.id.item_card_name, card.getName());
        holder.setText(R.id.item_card_contents, card.getContents());
        holder.setText(R.id.item_card_time, card.getCreateTime());
        holder.setVisible(R.id.item_card_menu, cardType == 1);
        holder.setOnClickListener(R.id.item_card_menu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickListener != null) {
                    onclickListener.onClick(card);
                }
            }
        });
    }

    public interface OnclickListener {
        void onClick(LiFoCard card);
    }
}
