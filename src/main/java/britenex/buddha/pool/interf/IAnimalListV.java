/*
 * Callbacks the presenter uses to show cached or online animals, the empty and network-error
 * states, the posting-permission message, and the result of a release.
 */
package britenex.buddha.pool.interf;

import britenex.buddha.entity.AnimalBean;

import java.util.List;

/**
 * 这里是我们看到的放生功德发心的接口说明的。放生类
 */
public interface IAnimalListV {
    void showAnimals(List<AnimalBean> animals, boolean isOnLine); //展示动物本身

    void showEmpty();   //展示空信息

    void showNetworkError();   //展示网络异常信息

    void showCanPostMessage(String msg);   //展示是否可以发布的信息

    void showCachedAnimals(List<AnimalBean> animals, boolean isOnLine);   //展示数据库中的动物

    void onReleaseResult(boolean isOk, AnimalBean animal, int posi, String reason);  //放生结果
}
