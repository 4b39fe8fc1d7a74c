package binder;

public final class Parcels {
    public static int initFlag;
}
