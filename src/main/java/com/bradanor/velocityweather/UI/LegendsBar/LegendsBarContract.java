/*
 * Defines the legends bar roles: a model that loads a legend by code and config and reports back
 * through LegendLoaderCallback, a presenter with view attach and detach, and a view that shows a
 * set of legends or an empty state.
 */
package com.bradanor.velocityweather.UI.LegendsBar;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Legend;

import java.util.Set;

public interface LegendsBarContract {
    interface Model {
        void getLegend(String code, String config, LegendLoaderCallback callback);
    }

    interface Presenter {
        void attachView(LegendsBarContract.View mView);

        void detachView();

        void start();
    }

    interface View {
        void showEmptyLegendsBar();

        void showLegends(Set<LegendModel> legends);
    }

    interface LegendLoaderCallback {
        void onDataNotAvailable();

        void onLegendLoaded(Legend legend);
    }
}
