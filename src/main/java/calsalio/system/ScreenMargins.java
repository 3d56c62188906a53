package calsalio.system;

public class ScreenMargins extends Layout
{
}
