/*
 * Callbacks the presenter uses to make its screen redraw or close.
 */
package britenex.buddha.filemanage.interf;

public interface 
IViewFileCatManagePresenter {
	
	/**后台数据变化UI变化**/
	public void onDataChanged();
	
	/**退出**/
	public void onExit();
}
