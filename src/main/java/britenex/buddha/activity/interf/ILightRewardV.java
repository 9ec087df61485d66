package britenex.buddha.activity.interf;

import britenex.buddha.entity.DtoLightWelfare;

import java.util.List;

/**
 * View for the light welfare (daily reward) entry.
 */
public interface ILightRewardV {

    /**
     * canUse is true when the server listed at least one welfare entry.
     */
    void showLightReward(List<DtoLightWelfare> list, boolean canUse);
}
