/*
 * Presenter contract for website views, adding nothing to Presenter.
 */
package com.obralix.translate.ui.website;

import com.obralix.translate.ui.base.Presenter;

public interface WebsiteContract<V extends WebsiteView> extends Presenter<V> {


}
