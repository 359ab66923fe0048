package app.views;

import P.E_2;

public final class CustomViewA extends E_2 {
}
