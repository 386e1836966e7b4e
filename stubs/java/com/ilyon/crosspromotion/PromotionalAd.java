// Stand-in for Ilyon's cross-promotion library: a promotional ad.
package com.ilyon.crosspromotion;

public class PromotionalAd {
}
