/*
 * Push and pop operations on the file picker's navigation stack.
 */
package britenex.buddha.filemanage.interf;

import britenex.buddha.entity.FileData;

public interface 
IBeanFileCatManagePresenter {

	/**压文件压地址栈**/
	public void pushFileData(FileData filePath);

	/**出栈**/
	public void popDir();

}
