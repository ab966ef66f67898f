/*
 * Holds ad state per placement for the whole process: the *Ads lists hold configs that
 * AdLoader.loadAd reads, and the *Ins lists receive each loaded AdIns, kept highest priority
 * first.
 */
package app.ads;

import com.dorrirex.freeservers.fastest.entity.AdBean;
import com.dorrirex.freeservers.fastest.entity.AdIns;

import java.util.ArrayList;
import java.util.List;

public final class AdCache {
    public static final AdCache INSTANCE = null;
    /**
     * Config lists are read in order: index 0 decides the first loader, and later entries are
     * fallbacks.
     */
    public static final List<AdBean> staAds = new ArrayList();
    public static final List<AdBean> conAds = new ArrayList();
    public static final List<AdBean> homeAds = new ArrayList();
    public static final List<AdBean> resAds = new ArrayList();
    public static final List<AdBean> serAds = new ArrayList();
    public static final List<AdIns> staIns = new ArrayList();
    public static final List<AdIns> conIns = new ArrayList();
    public static final List<AdIns> homeIns = new ArrayList();
    public static final List<AdIns> resIns = new ArrayList();
    public static final List<AdIns> serIns = new ArrayList();
}
