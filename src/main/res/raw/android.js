/* Stand-in: the Carota rich-text script is not part of this build; CarotaUtility reads this file as text. */
