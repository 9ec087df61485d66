package britenex.buddha.work.activity;

/**
 * Empty package-private class with no fields or methods.
 */
class EditWorkActivityAccessTag {}
