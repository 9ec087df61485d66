package britenex.buddha.interf;

/**
 * Told which of the product's packages is running (see PackageJudgeUtil's constructor).
 */
public interface PackageJudge {
    void onSqy();

    void onMainApp();

    void onFj();

    void onFjyy();

    void onBaifo();

    void onWnl();

    void onZhc();

    void onKyzhc();
}
