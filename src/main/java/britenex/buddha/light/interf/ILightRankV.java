package britenex.buddha.light.interf;

import britenex.buddha.entity.LightRankBean;

import java.util.List;

/**
 * Lamp ranking view callbacks. noMore tells the list to stop offering load-more.
 */
public interface ILightRankV {
    void showRanks(List<LightRankBean> ranks, boolean noMore);

    void showEmpty();
}
