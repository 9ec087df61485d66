/*
 * Empty package-private class with no fields or methods.
 */
package britenex.buddha.work.activity;

 class WorkDetailsActivityAccessTag {
}
