/*
 * Declares an empty package-private class with no fields or methods.
 */
package britenex.buddha.gongxiu.activity;

class GxRequestActivityAccessTag {}
