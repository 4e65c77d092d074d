/*
 * Presenter that keeps the legends shown on the bar, at most one per product code, and redraws the
 * attached view after each change. The three-argument addLegend asks the model to load a legend
 * asynchronously, then re-enters the four-argument addLegend with the result; a failed load does
 * nothing. The view is held only between attachView and detachView. Changes made while no view is
 * attached are kept and drawn on the next change after attaching.
 */
package com.bradanor.velocityweather.UI.LegendsBar;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Legend;
import com.bradanor.velocityweather.Utilities.CollectionUtils;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.Set;

import androidx.collection.ArraySet;

public class LegendsBar implements LegendsBarContract.Presenter {
    public LegendsBarContract.View mView;
    public LegendsBarContract.Model mModel;
    /**
     * LegendModel compares by identity, so uniqueness by product code comes only from the
     * containsLegend checks before each add.
     */
    public Set<LegendModel> legendModels;

    public LegendsBar(LegendsBarContract.Model model)
    {
        this.legendModels = new ArraySet<>();

        this.mModel = Preconditions.checkNotNull(model, "model cannot be null!");
    }

    private void reloadData()
    {
        if (mView == null) return;

        if (CollectionUtils.notEmpty(legendModels)) {
            mView.showLegends(legendModels);
        } else {
            mView.showEmptyLegendsBar();
        }
    }

    public void addLegend(String displayName, String productCode, String productConfig)
    {
        Preconditions.checkNotNull(productCode, "productCode cannot be null");
        Preconditions.checkNotNull(productConfig, "productConfig cannot be null");

        // Checked here to skip a needless load, and checked again in the four-argument addLegend
        // because another load for the same code may finish first.
        if (containsLegend(productCode)) {
            return;
        }

        mModel.getLegend(productCode, productConfig, new LegendsBarContract.LegendLoaderCallback() {
            @Override
            public void onLegendLoaded(Legend legend) {
                addLegend(displayName, productCode, productConfig, legend);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    public void addLegend(String displayName, String productCode, String productConfig, Legend legend)
    {
        Preconditions.checkNotNull(productCode, "productCode cannot be null");
        Preconditions.checkNotNull(productConfig, "productConfig cannot be null");
        Preconditions.checkNotNull(legend, "legend cannot be null");

        if (containsLegend(productCode)) {
            return;
        }

        LegendModel model = new LegendModel(displayName, productCode, productConfig, legend);
        legendModels.add(model);

        this.reloadData();
    }

    public void attachView(LegendsBarContract.View mView) {
        this.mView = mView;
    }

    /**
     * Linear scan; calling equals on the stored, non-null code means a null productCode returns
     * false instead of throwing.
     */
    public boolean containsLegend(String productCode)
    {
        for(LegendModel model : legendModels) {
            if (model.getProductCode().equals(productCode)) return true;
        }

        return false;
    }

    public void detachView() {
        mView = null;
    }

    public int getCountLegends() {
        return legendModels.size();
    }

    public void removeLegend(String productCode)
    {
        Preconditions.checkNotNull(productCode, "productCode cannot be null");

        // Codes are unique, so the loop stops at the first match and breaks right after remove,
        // which keeps the iterator from advancing past the change. An unknown code still triggers
        // a redraw.
        for(LegendModel model : legendModels) {
            if (model.getProductCode().equals(productCode)) {
                legendModels.remove(model);
                break;
            }
        }

        this.reloadData();
    }

    public void removeLegends()
    {
        legendModels.clear();

        this.reloadData();
    }

    public void start() {

    }
}
