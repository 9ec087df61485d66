/*
 * Bundles four lists that are returned together for memorial logs: one of log entries and three of
 * tribute counts that share the DtoMemorialTributeCountBean element type. Each getter returns the
 * stored list itself, not a copy, and each list is null until its setter runs.
 */
package britenex.buddha.entity;

import java.util.List;

public class DtoMemorialLogAllBean {
    private List<DtoMemorialLogBean> ListMemorialLog;
    /**
     * Because the three count lists share an element type, only the field a row sits in tells them
     * apart, and mixing up their setters would still compile.
     */
    private List<DtoMemorialTributeCountBean> ListMemorialLogCount;
    private List<DtoMemorialTributeCountBean> ListMemorialLogMy;
    private List<DtoMemorialTributeCountBean> ListMemorialLogByTributeType;

    public List<DtoMemorialLogBean> getListMemorialLog() {
        return ListMemorialLog;
    }

    public void setListMemorialLog(List<DtoMemorialLogBean> listMemorialLog) {
        ListMemorialLog = listMemorialLog;
    }

    public List<DtoMemorialTributeCountBean> getListMemorialLogCount() {
        return ListMemorialLogCount;
    }

    public void setListMemorialLogCount(List<DtoMemorialTributeCountBean> listMemorialLogCount) {
        ListMemorialLogCount = listMemorialLogCount;
    }

    public List<DtoMemorialTributeCountBean> getListMemorialLogMy() {
        return ListMemorialLogMy;
    }

    public void setListMemorialLogMy(List<DtoMemorialTributeCountBean> listMemorialLogMy) {
        ListMemorialLogMy = listMemorialLogMy;
    }

    public List<DtoMemorialTributeCountBean> getListMemorialLogByTributeType() {
        return ListMemorialLogByTributeType;
    }

    public void setListMemorialLogByTributeType(List<DtoMemorialTributeCountBean> listMemorialLogByTributeType) {
        ListMemorialLogByTributeType = listMemorialLogByTributeType;
    }
}
