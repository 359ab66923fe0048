package app.views;

import P.E_2;

public final class CustomViewB extends E_2 {
}
