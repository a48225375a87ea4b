/*
 * Counts elapsed time, one second per add call, carrying seconds into minutes and minutes into
 * hours, and formats it as a clock string.
 */
package main;

public class MyTimer 
{
	private Integer globalsec;
	private Integer globalmin;
	private Integer globalhour;
	public MyTimer()
	{
		globalsec = 0;
		globalmin = 0;
		globalhour = 0;
	}
	/**
	 * Seconds roll from 59 to 0 and carry a minute; minutes roll from 59 to 0 and carry an hour;
	 * hours grow without limit.
	 */
	public void add()
	{
		if(globalsec == 59)
		{
			globalsec = 0;
			if(globalmin == 59)
			{
				globalmin = 0;
				globalhour = globalhour +1;
			}
			else
			{
				globalmin = globalmin +1;
			}
		}
		else
		{
			globalsec = globalsec +1;
		}
	}
	/**
	 * Hours show only when nonzero, and as "+" from 10 up; minutes are padded only when hours
	 * show: 5m3s gives "5:03", 1h5m3s gives "1:05:03".
	 */
	public String toString()
    {
        String Time = "";
        if(globalhour > 0)
        {
            if(globalhour < 10)
            {
                Time = Time + globalhour+":";
            }
            else
            {
                Time = Time +"+:";
            }
        }

        if(globalmin < 10 && globalhour > 0)
        {
            Time = Time + "0"+globalmin+":";
        }
        else
        {
            Time = Time + globalmin+":";
        }

        if(globalsec < 10)
        {
            Time = Time + "0"+globalsec;
        }
        else
        {
            Time = Time + globalsec;
        }
        return Time;
    }
}
