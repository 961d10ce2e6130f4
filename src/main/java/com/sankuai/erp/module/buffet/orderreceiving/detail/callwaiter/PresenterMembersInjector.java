/*
 * Sets the presenter's buffetDetailModel field from a provider. DcDetailCallWaiterPresenter needs
 * this done before its first load or confirm, because both call the model.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.callwaiter;

import com.sankuai.erp.module.buffet.orderreceiving.detail.BuffetDetailModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<DcDetailCallWaiterPresenter> {
  private final Provider<BuffetDetailModel> buffetDetailModelProvider;

  public PresenterMembersInjector(Provider<BuffetDetailModel> buffetDetailModelProvider) {
    assert buffetDetailModelProvider != null;
    this.buffetDetailModelProvider = buffetDetailModelProvider;
  }

  @Override
  public void injectMembers(DcDetailCallWaiterPresenter instance) {
    // Rejects a null presenter with a NullPointerException before asking the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, which is what lets this class assign it directly.
    instance.buffetDetailModel = buffetDetailModelProvider.get();
  }

  public static MembersInjector<DcDetailCallWaiterPresenter> create(Provider<BuffetDetailModel> buffetDetailModelProvider) {
    return new PresenterMembersInjector(buffetDetailModelProvider);
  }

  /**
   * Static variant with no null check; it asks the provider for a model once per call.
   */
  public static void injectBuffetDetailModel(DcDetailCallWaiterPresenter instance, Provider<BuffetDetailModel> buffetDetailModelProvider) {
    instance.buffetDetailModel = buffetDetailModelProvider.get();
  }
}
