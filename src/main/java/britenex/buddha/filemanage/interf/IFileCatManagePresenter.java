/*
 * Actions the picker screen calls: confirm the top entry, go up, read the list, cancel loading.
 */
package britenex.buddha.filemanage.interf;

import britenex.buddha.entity.FileData;

import java.util.List;

public interface 
IFileCatManagePresenter {
	
	/**确定选择**/
	public void confirmSelection();
	
	/**返回上级**/
	public void goBack();

	/**文件列表**/
	public List<FileData> getFileList();

	/**取消加载**/
	public void cancelLoading();
}
