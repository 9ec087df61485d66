/*
 * Runs 4000 ms after a TempleActivity$3 click and ends the sequence: it hides washEndImage, shows
 * washImage again and re-enables puTuanLayout.
 */
package britenex.buddha.fotang.activity;

class TempleActivity$3$3 implements Runnable {
    final TempleActivity$3 clickListener;

    TempleActivity$3$3(TempleActivity$3 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        this.clickListener.activity.puTuanLayout.setEnabled(true);
        this.clickListener.activity.washEndImage.setVisibility(8);
        this.clickListener.activity.washImage.setVisibility(0);
    }
}
