package app.ads;

import s0.d_2;

public abstract class InterstitialLoadCallback extends d_2 { }
