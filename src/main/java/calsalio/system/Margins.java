package calsalio.system;

public class Margins extends Layout
{
}
