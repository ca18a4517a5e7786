/*
 * Request body built from an AutomationTask: it always copies the enabled flag, service id and
 * task id, then only the fields the task's service code uses. All fields are boxed, so anything a
 * branch does not set stays null.
 */
package io.belledex.telematica.entities.automation;

public class SetTaskRequest {
    public Boolean isEnabled;
    public Integer serviceId;
    public Integer id;
    public String weekDays;
    public String scheduleTime;
    public Integer utcOffSetInMinutes;
    public Integer cooldownTimeInMinutes;
    public Float temperatureThreshold;
    public Float abVoltageThreshold;

    /**
     * Leaves every field null for callers to fill.
     */
    public SetTaskRequest(){

    }

    public SetTaskRequest(AutomationTask task){
        isEnabled = task.isEnabled;
        serviceId = task.serviceId;
        id = task.id;
        // Switching on the enum means a task with a null serviceCode throws NullPointerException
        // here.
        switch (task.serviceCode){
            case LOW_VOLTAGE:
                abVoltageThreshold = task.abVoltageThreshold;
                // Cooldown is raised to at least 60 minutes: 30 becomes 60, 90 stays 90.
                cooldownTimeInMinutes = Math.max(task.cooldownTimeInMinutes, 60);
                utcOffSetInMinutes = task.utcOffSetInMinutes;
                break;

            case LOW_TEMPERATURE:
                cooldownTimeInMinutes = Math.max(task.cooldownTimeInMinutes, 60);
                temperatureThreshold = task.temperatureThreshold;
                utcOffSetInMinutes = task.utcOffSetInMinutes;
                break;

            // Both schedule codes send the weekday list, schedule time and offset.
            case SCHEDULE_WEBASTO:
            case SCHEDULE_ENGINE:
                weekDays = task.weekDays;
                scheduleTime = task.scheduleTime;
                utcOffSetInMinutes = task.utcOffSetInMinutes;
                break;

        }
    }

}
