package com.zalbetec.comics.util.callback;

/**
 * Implemented by the premium screens; they hand themselves to the package list as its
 * PremiumHelper.
 */
public interface ItemClickListener extends PremiumHelper {
}
