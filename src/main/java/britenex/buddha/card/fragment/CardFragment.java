/*
 * Lists a user's public or private cards page by page and lets each card be shared or deleted.
 * onViewCreated reads the card type and owner id, builds the adapter over the cards list,
 * registers with EventBus and starts the first CardPost. Pull-to-refresh and load-more set the
 * page number and start another CardPost, whose result is appended to the adapter list or else
 * shows the empty frame. A successful delete posts event 17, which comes back to onEventMainThread
 * and reloads from page one. onDestroyView undoes the binding and registration and cancels running
 * tasks.
 */
package britenex.buddha.card.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.card.adapter.CardAdapter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LiFoCard;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CardFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {
	private static final String    TAG = "CardFragment";
	@Bind(R.id.fragment_card_superrecyclerview)
	SuperRecyclerView mFragmentCardSuperrecyclerview;
	@Bind(R.id.frame_layout)
	FrameLayout frameLayout;
	private int cardType; //牌子样式，0=公有牌子，1=私有牌子
	private int ownerId;
	private List<LiFoCard> cards;
	/**
	 * Holds every card fetched since the last page-one load and only decides whether the empty
	 * frame or the list is shown; cards is the list the adapter displays.
	 */
	private List<LiFoCard> loadedCards; //已经加载的数据
	private CardAdapter adapter;
	private int      pageSize = 15;
	private int      page     = 1;
	private RecyclerViewManage recyclerManage;
	LiFoCard selectedCard;
	AsyncTask deleteTask;
	private AsyncTask     cardTask;

	/**
	 * Values are kept both in fields and in the arguments bundle; onViewCreated reads them back
	 * from the arguments, so they survive when the system recreates the fragment without this
	 * factory.
	 */
	public static CardFragment newInstance(int cardType,int ownerId) {
		CardFragment fragment = new CardFragment();
		fragment.cardType = cardType;
		fragment.ownerId = ownerId;
		Bundle args = new Bundle();
		args.putInt("cardType", cardType);
		args.putInt("ownerId", ownerId);
		fragment.setArguments(args);
		return fragment;
	}


	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = ViewGroup.inflate(getContext(), R.layout.fragment_card, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getArguments() != null) {
			cardType = getArguments().getInt("cardType");
			ownerId = getArguments().getInt("ownerId");
		}
		setupList();
		setAdapterListener();
	}

	private void setupList() {
		//注册EventBus
		EventBus.getDefault().register(this);
		cards = new ArrayList<>();
		loadedCards = new ArrayList<>();
		adapter = new CardAdapter(getContext(), cards,cardType);
		mFragmentCardSuperrecyclerview.setLoadingListener(this);
		recyclerManage = new RecyclerViewManage(getContext());
		recyclerManage.setupRefreshAndLoadMore(mFragmentCardSuperrecyclerview, adapter,recyclerManage.createLinearLayoutManager(1));
		cardTask = new CardPost().executeOnExecutor(Executors.newCachedThreadPool());
	}

	private void setAdapterListener(){
		adapter.setOnclickListener(new CardAdapter.OnclickListener() {
			@Override public void onClick(LiFoCard card) {
				//分享删除弹框
				selectedCard = card;
				new DialogManage().showShareDeleteNoticeDialog(getActivity(), new DialogManage.OnBtnTypeListener() {
					@Override public void onClick(int type) {
						// Type 11 runs the share call and, once it reports success, drops the card
						// from both lists locally; any other button starts the server-side delete.
						if (type == 11) {
							ShareManage shareManage = new ShareManage();
							shareManage.shareWithType16(getActivity(), selectedCard.getId(), new ShareManage.ShareCallBack() {
								@Override public void shareSuccess() {
									cards.remove(selectedCard);
									loadedCards.remove(selectedCard);
									adapter.notifyDataSetChanged();
								}
							});
						} else {
							// The background task reads the shared selectedCard field when it
							// runs, so it deletes whichever card was tapped last.
							deleteTask = new DeleteCardPost().executeOnExecutor(Executors.newCachedThreadPool());
						}
					}
				});
			}
		});


	}

	/**
	 * 删除牌子
	 */
	class DeleteCardPost extends AsyncTask<Void, Void, Boolean> {
		@Override protected Boolean doInBackground(Void... voids) {
			return deleteCard(voids);
		}

		@Override protected void onPostExecute(Boolean aBoolean) {
			handleDeleteResult(aBoolean);
		}

		protected Boolean deleteCard(Void... voids) {
			Boolean success = false;
			try {
				Object[] post   = AppCallPost.DelCard(selectedCard.getId());
				DataHandle<Boolean> handle = new DataHandle<>(success);
				// Any exception leaves success false, which handleDeleteResult treats as a failed
				// delete and posts no event.
				success = handle.appCallPost(post, new TypeToken<Boolean>() {}.getType()).getResult();
			} catch (Exception e) {
				ExCatch.handle(e);
			}
			return success;
		}

		protected void handleDeleteResult(Boolean success) {
			super.onPostExecute(success);
			try {
				if (success) {
					EventBus.getDefault().post(new EventBusMessage(17));
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}
	}

	class CardPost extends AsyncTask<Void, Void, List<LiFoCard>> {
		@Override protected List<LiFoCard> doInBackground(Void... voids) {
			return loadCards(voids);
		}

		@Override protected void onPostExecute(List<LiFoCard> cards) {
			showCards(cards);
		}

		protected List<LiFoCard> loadCards(Void... voids) {
			List<LiFoCard> cards=null;
			try {
				DataHandle<List<LiFoCard>> dataHandle =new DataHandle<>(new ArrayList<LiFoCard>());
				if (cardType==0){//公开牌子列表
					Object[] post = AppCallPost.ListPublicCard(ownerId,page,pageSize);
					cards =dataHandle.appCallPost(post, new TypeToken<List<LiFoCard>>() {}.getType()).getResult();
				}else {//私有牌子列表
					Object[] post = AppCallPost.ListPrivateCard(ownerId,page,pageSize);
					cards =dataHandle.appCallPost(post, new TypeToken<List<LiFoCard>>() {}.getType()).getResult();
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
			// A null here, from an exception or a null result, is what showCards reads as a failed
			// load.
			return cards;
		}

		protected void showCards(List<LiFoCard> cards) {
			super.onPostExecute(cards);
			if (cards == null) {
				// A failed load-more steps the page back so the next load-more asks for the same
				// page again: a failure on page 3 leaves page at 2, and the next onLoadMore
				// requests 3.
				if (page > 1) {
					page--;
				}
				return;
			}
			try {
				if (page == 1) {
					loadedCards.clear();
				}
				loadedCards.addAll(cards);
				//是否有数据
				if (loadedCards.size() > 0) {
					frameLayout.setVisibility(View.GONE);
					mFragmentCardSuperrecyclerview.setVisibility(View.VISIBLE);
				} else {
					frameLayout.setVisibility(View.VISIBLE);
					mFragmentCardSuperrecyclerview.setVisibility(View.GONE);
				}
				// An empty page adds nothing to the adapter list, so on load-more the rows already
				// shown stay as they are.
				if (cards.size() > 0) {
					//是否为刷新
					if (page == 1) {
						CardFragment.this.cards.clear();
					}
					recyclerManage.appendData(cards,CardFragment.this.cards, mFragmentCardSuperrecyclerview,adapter);
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}
	}

	/**
	 * EventBus 消息回调
	 *
	 * @param msg 收到后刷新列表
	 */
	@Subscribe public void onEventMainThread(EventBusMessage msg) {
		// Both this event and the delete event 17 restart the list from page one through
		// onRefresh.
		if (18 == msg.getType()) {
			onRefresh();
		}
		//删除牌子后及时刷新界面
		if (17 == msg.getType()) {
			onRefresh();
		}
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
		// Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so showCards and
		// handleDeleteResult do not touch views that were just unbound.
		if (deleteTask != null) {
			deleteTask.cancel(true);
			deleteTask = null;
		}
		if (cardTask != null) {
			cardTask.cancel(true);
			cardTask = null;
		}
	}

	/**
	 * SuperRecyclerView.LoadingListener的回调，刷新数据
	 */
	@Override public void onRefresh() {
		// Resetting to 1 makes showCards clear both lists before adding the fresh result.
		page = 1;
		cardTask = new CardPost().executeOnExecutor(Executors.newCachedThreadPool());
	}

	@Override public void onLoadMore() {
		// The page is raised before the task starts; showCards lowers it again if the load fails.
		page = page + 1;
		cardTask = new CardPost().executeOnExecutor(Executors.newCachedThreadPool());
	}
}
