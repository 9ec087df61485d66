/*
 * Keeps a short, newest-first list of book search keywords through the DAO that BaseDao supplies.
 * insertKeyWords is the main path: it refuses blank or already stored keywords, trims old rows so
 * no more than five remain after the insert, and stamps the new row with the current time.
 * getHistoryList reads the rows back by timeMillis descending, and clear deletes them one at a
 * time.
 */
package britenex.buddha.db;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.SearchBookHistoryBean;
import britenex.buddha.exception.ExCatch;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SearchBookHistoryDao extends BaseDao<SearchBookHistoryBean> {
    private static final String TAG = "SearchBookHistoryDao";

    public SearchBookHistoryDao(Context context) {
        super(context, SearchBookHistoryBean.class);
    }

    /**
     * 批量添加数据
     *
     * @param entities entities
     */
    public void addList(List<SearchBookHistoryBean> entities) {
        if (entities == null || entities.size() == 0) {
            return;
        }
        // The try wraps the whole loop, so the first failing create stops it and the remaining
        // entities are not written.
        try {
            for (SearchBookHistoryBean entity : entities) {
                getDao().create(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SearchBookHistoryBean insertKeyWords(String key) {
        SearchBookHistoryBean keyWords = null;
        String keyTemp = "";
        try {
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            // Sorting by timeMillis descending puts the newest keyword at index 0, and the
            // trimming below relies on that order to keep the most recent rows.
            List<SearchBookHistoryBean> elementSearchList = getDao()
                    .queryBuilder().orderBy("timeMillis",
                            false).query();
            for (int i = 0; i < elementSearchList.size(); i++) {
                keyTemp = elementSearchList.get(i).getKeyWords();
                // A keyword that is already stored makes the method return null without adding a
                // row or refreshing its timestamp.
                if (keyTemp.equals(key)) {
                    return null;
                }
            }
            List<SearchBookHistoryBean> arrKeys = new ArrayList<>();
            // With five or more rows, every row from index 4 onward is deleted, so the four newest
            // remain and the insert brings the count back to five. For example, seven rows lose
            // indexes 4, 5 and 6.
            if (elementSearchList != null && elementSearchList.size() >= 5) {
                arrKeys.add(elementSearchList.get(0));
                arrKeys.add(elementSearchList.get(1));
                arrKeys.add(elementSearchList.get(2));
                arrKeys.add(elementSearchList.get(3));
                for (int i = 4; i < elementSearchList.size(); i++) {
                    getDao().delete(elementSearchList.get(i));
                }
            }
            keyWords = new SearchBookHistoryBean();
            keyWords.setTimes(0);
            keyWords.setKeyWords(key);
            keyWords.setTimeMillis(System.currentTimeMillis());
            getDao().create(keyWords);
        } catch (Exception e) {
            // Any failure, including one during trimming, is passed to ExCatch and the method
            // returns null, even when some rows were already deleted.
            ExCatch.handle(e);
            keyWords = null;
        }

        return keyWords;
    }

    public List<SearchBookHistoryBean> getHistoryList() {
        List<SearchBookHistoryBean> searchHistoryBeans = null;
        try {
            searchHistoryBeans = getDao().queryBuilder()
                    .orderBy("timeMillis", false).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchHistoryBeans;
    }

    @Override
    public void clear() {
        try {
            List<SearchBookHistoryBean> elementSearchList = getDao().queryForAll();
            for (SearchBookHistoryBean searchHistoryBean : elementSearchList) {
                getDao().delete(searchHistoryBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


}
