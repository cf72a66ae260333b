/*
 * Declares a controller that loads a form and then exposes it together with its lists of subjects
 * and categories.
 */
package com.galbeto.sdk.manager;

import java.util.List;

import tn.network.core.models.data.FlirtcastForm;
import tn.network.core.models.data.flirtcast.FlirtCastCategory;
import tn.network.core.models.data.flirtcast.FlirtCastSubject;

public abstract class FlirtCastController {
	public abstract void loadForm();

	public abstract FlirtcastForm getForm();

	public abstract List<FlirtCastSubject> getSubjects();

	public abstract List<FlirtCastCategory> getCategories();
}
