package britenex.buddha.recyclerviewmanger.manager;

/**
 * Which gestures a RefreshRecyclerView answers: none, pull-down refresh (TOP), load-more at the
 * end (BOTTOM), or both.
 */
public enum RecyclerMode {
    NONE, TOP, BOTTOM, BOTH
}
