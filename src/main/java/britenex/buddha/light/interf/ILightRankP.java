package britenex.buddha.light.interf;

import britenex.buddha.entity.LightRankBean;

import java.util.List;

/**
 * Presenter for one paged lamp ranking. getRanks returns the live list the view draws.
 */
public interface ILightRankP {
    /**
     * 获取第一页数据
     */
    void refresh();

    /**
     * 加载更多数据
     */
    void loadMore();

    List<LightRankBean> getRanks();
}
