/*
 * Runnable bound to the fragment whose run method does nothing.
 */
package britenex.buddha.fragment;

class HomeFragment$6 implements Runnable {
   final HomeFragment fragment;

   HomeFragment$6(HomeFragment fragment) {
      this.fragment = fragment;
   }

   public void run() {
   }
}
