package britenex.buddha.light.interf;

import britenex.buddha.entity.LightItemInfoBean;

import java.util.List;

/**
 * Item list presenter. loadItems passes pageIndex and size straight to the request.
 */
public interface ILightListP {
    /**
     * 加载列表数据
     *
     * @param pageIndex
     * @param size
     */
    void loadItems(int pageIndex, int size);

    /**
     * 刷新列表数据
     *
     * @param pageIndex
     * @param size
     */
    void refreshItems(int pageIndex, int size);

    List<LightItemInfoBean> getItems();
}
