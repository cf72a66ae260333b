// Stand-in for Fiksu's registration event.
package com.fiksu.asotracking;

public enum FiksuRegistrationEvent {
    EVENT1
}
