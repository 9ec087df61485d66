/*
 * Shows three buttons over a card view that belongs to the host activity and is identified by the
 * view id cardId. Once the view is created it makes that card visible. "next" hides the card and
 * notifies the EndListener, while chanhui and huixiang report type 0 or 1 to the TypeListener and
 * hide the card. Both listeners are optional and set by the caller.
 */
package britenex.buddha.fotang.lifofragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class CardSelectFragment extends BaseFragment {


    @Bind(R.id.cardselect_next)
    ImageView mCardselectNext;
    @Bind(R.id.cardselect_chanhui)
    ImageView mCardselectChanhui;
    @Bind(R.id.cardselect_huixiang)
    ImageView mCardselectHuixiang;
    /**
     * This is a view id in the activity's layout, not this fragment's. It is also stored in the
     * arguments so it survives recreation.
     */
    private int cardId;
    private EndListener endListener;
    private TypeListener typeListener;

    public static CardSelectFragment newInstance(int cardId) {
        CardSelectFragment fragment = new CardSelectFragment();
        fragment.cardId = cardId;
        Bundle args = new Bundle();
        args.putInt("cardId", cardId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflate, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_cardselect, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The argument value replaces the field, and the field's current value is the fallback
        // when the key is missing.
        if (getArguments() != null) {
            cardId = getArguments().getInt("cardId", cardId);
        }
        showCardView();
        setupData();
        setupViews();
    }

    /**
     * The card is looked up in the host activity, so cardId must name a view there.
     */
    private void showCardView() {
        View cardView = getActivity().findViewById(cardId);
        cardView.setVisibility(View.VISIBLE);
    }

    private void setupData() {
    }

    private void setupViews() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.cardselect_next, R.id.cardselect_chanhui, R.id.cardselect_huixiang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cardselect_next:
                // The card is hidden and onEnd called only when an EndListener is set; without
                // one, this button has no effect.
                if (endListener != null) {
                    View cardView = getActivity().findViewById(cardId);
                    cardView.setVisibility(View.GONE);
                    endListener.onEnd();
                }
                break;
            case R.id.cardselect_chanhui:
                // Type 0 stands for chanhui and 1 for huixiang. The card is hidden even when no
                // TypeListener is set.
                if (typeListener != null) {
                    typeListener.onTypeSelected(0);
                }
                View cardViewChanhui = getActivity().findViewById(cardId);
                cardViewChanhui.setVisibility(View.GONE);
                break;
            case R.id.cardselect_huixiang:
                if (typeListener != null) {
                    typeListener.onTypeSelected(1);
                }
                View cardViewHuixiang = getActivity().findViewById(cardId);
                cardViewHuixiang.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    public void setTypeListener(TypeListener typeListener) {
        this.typeListener = typeListener;
    }

    public interface EndListener {
        void onEnd();
    }
    public interface TypeListener {
        void onTypeSelected(int type);
    }
}
