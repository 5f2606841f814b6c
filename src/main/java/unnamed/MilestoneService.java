/*
 * Empty marker interface; MilestoneServiceImpl implements it and adds picture loading.
 */
package unnamed;

public interface MilestoneService {

}
