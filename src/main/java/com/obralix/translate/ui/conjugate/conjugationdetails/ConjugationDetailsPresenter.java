/*
 * Declares the details presenter, whose onCreate receives the fragment's arguments and uses them
 * to fill its view.
 */
package com.obralix.translate.ui.conjugate.conjugationdetails;

import android.os.Bundle;

import com.obralix.translate.ui.base.Presenter;

public interface ConjugationDetailsPresenter<V extends ConjugationDetailsView> extends Presenter<V> {
    void onCreate(Bundle arguments);
}
