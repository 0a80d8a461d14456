package benefitsview;

import com.dorrazo.app.base.ContextProvider;

/**
 * Screen of the team benefits list (BenefitsActivity).
 */
public interface BenefitsView extends ContextProvider {
}
