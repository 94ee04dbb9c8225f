// Stand-in for the ads SDK's interstitial load callback base; the stand-in loader serves no ad to it.
package s0;

public abstract class d_2 {
}
