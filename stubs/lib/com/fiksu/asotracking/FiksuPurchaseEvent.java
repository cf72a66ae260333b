// Stand-in for Fiksu's purchase event.
package com.fiksu.asotracking;

public enum FiksuPurchaseEvent {
    EVENT1
}
