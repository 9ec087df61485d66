/*
 * Presenter operations for the animal release list: release one animal, load cached and remote
 * animals with refresh and load-more, check whether posting is allowed, and expose the current
 * list and message.
 */
package britenex.buddha.pool.interf;

import britenex.buddha.entity.AnimalBean;

import java.util.List;

/**
 * 这里是我们看到的放生功德发心的接口说明的。放生类
 */
public interface IAnimalListP {

    void release(AnimalBean animal, int position, String remark);  //放生

    void loadLocal();   //加载本地的数据

    void refresh();  //刷新

    void loadMore();  //加载更多

    void checkCanPost();  //检查可不可以发送

    List<AnimalBean> getAnimals();  //获得动物列表

    String getCanPostMessage();  //获得可不可以发送的信息
}
